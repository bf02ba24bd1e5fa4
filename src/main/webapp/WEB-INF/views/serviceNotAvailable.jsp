<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="spring" uri="http://www.springframework.org/tags" %>
<!DOCTYPE html>
<html>
<head><title><spring:message code="serviceNotAvailable.title"/></title></head>
<body>
<h1><spring:message code="serviceNotAvailable.title"/></h1>
<p><spring:message code="serviceNotAvailable.message"/></p>
</body>
</html>
