insert into tb_sys_code_type (code_type_id, code_type_name) values (1, 'User type'), (2, 'User status');
insert into tb_sys_codes (code_id, code_type_id, code_type_cd, code_value, code_name) values
  (1, 1, 'USER_TYPE', '02', 'Staff'), (2, 1, 'USER_TYPE', '01', 'Customer'), (3, 2, 'USER_STATUS', 'A', 'Active');

-- Both passwords are "secret" (BCrypt).
insert into tb_csm_user (user_id, account, password, enabled, email, user_type_cd, user_status_cd) values
  ('CSM001', 'alice', '$2a$10$3chdmCCW/2kUQaVZx.ZfoeO1jj1ZC14ijZvxbBeft1rm1DAFfLZJi', true, 'alice@example.com', '01', 'A'),
  ('CSM002', 'bob', '$2a$10$3chdmCCW/2kUQaVZx.ZfoeO1jj1ZC14ijZvxbBeft1rm1DAFfLZJi', false, 'bob@example.com', '02', 'S');

create table tb_test_item (id integer primary key, name varchar(50), qty integer not null);
