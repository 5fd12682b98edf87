<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加行业</title></head><body>
<h4>在 <s:property value="industry.industryName"/> 下添加行业</h4>
<form action="industry_adding.action" method="post">
    <s:hidden name="industry.industryCode"/>
    行业名称 <input type="text" name="industry.industryName" required/>
    <button type="submit">保存</button>
</form>
</body></html>
