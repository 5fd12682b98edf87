<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>培训视频</title></head><body>
<h4>培训视频</h4>
<table border="1" cellspacing="0" cellpadding="3">
    <tr><th>名称</th><th>描述</th><th>播放地址</th></tr>
    <s:iterator value="#request.videoList">
        <tr><td><s:property value="videoName"/></td><td><s:property value="videoDescription"/></td><td><s:set var="url" value="videoPath.substring(videoPath.indexOf('&gt;') + 4, videoPath.lastIndexOf('}'))"/><a href="<s:property value="#url"/>"><s:property value="#url"/></a></td></tr>
    </s:iterator>
</table>
</body></html>
