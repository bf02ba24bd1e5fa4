<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<!DOCTYPE html>
<html>
<head><title><spring:message code="index.title"/></title></head>
<body>
<h1><spring:message code="index.title"/></h1>
<dl>
    <dt><spring:message code="index.account"/></dt><dd id="account"><c:out value="${sessionScope.CurrentUserAccount}"/></dd>
    <dt><spring:message code="index.userId"/></dt><dd id="userId"><c:out value="${sessionScope.CurrentUserId}"/></dd>
    <dt><spring:message code="index.userType"/></dt><dd id="userType"><c:out value="${sessionScope.CurrentUserTypeCd}"/></dd>
    <dt><spring:message code="index.userStatus"/></dt><dd id="userStatus"><c:out value="${sessionScope.CurrentUserStatusCd}"/></dd>
</dl>
</body>
</html>
