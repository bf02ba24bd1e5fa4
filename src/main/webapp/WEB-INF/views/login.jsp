<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<!DOCTYPE html>
<html>
<head><title><spring:message code="login.title"/></title></head>
<body>
<h1><spring:message code="login.title"/></h1>
<c:if test="${param.error != null}">
    <p class="error"><spring:message code="login.error"/></p>
</c:if>
<form method="post" action="<c:url value='/login'/>">
    <p><label for="username"><spring:message code="login.username"/></label>
        <input type="text" id="username" name="username"/></p>
    <p><label for="password"><spring:message code="login.password"/></label>
        <input type="password" id="password" name="password"/></p>
    <p><label><input type="checkbox" name="remember-me"/> <spring:message code="login.rememberMe"/></label></p>
    <input type="hidden" name="${_csrf.parameterName}" value="${_csrf.token}"/>
    <p><button type="submit"><spring:message code="login.submit"/></button></p>
</form>
</body>
</html>
