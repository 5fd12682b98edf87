<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><body><script>
<s:iterator value="attachments">parent.attachmentUploaded('<s:property value="attachId"/>', '<s:property value="fileName" escapeJavaScript="true"/>');
</s:iterator></script></body></html>
