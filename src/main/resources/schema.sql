-- Schema of the application, for PostgreSQL (and H2 in the tests).

-- Code tables, read by CodeLoader.
create table tb_sys_code_type (
    code_type_id integer primary key,
    code_type_name varchar(100) not null
);

create table tb_sys_codes (
    code_id integer primary key,
    code_type_id integer not null references tb_sys_code_type (code_type_id),
    code_type_cd varchar(50) not null,
    code_value varchar(50) not null,
    code_name varchar(100) not null
);

-- Users, read by SecurityUserDetailService; password holds a BCrypt hash.
create table tb_csm_user (
    user_id varchar(36) primary key,
    account varchar(50) not null unique,
    password varchar(100) not null,
    enabled boolean not null default true,
    email varchar(100),
    user_type_cd varchar(50),
    user_status_cd varchar(50)
);
