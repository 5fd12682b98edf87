<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑行业</title></head><body>
<h4>编辑行业</h4>
<form action="industry_editing.action" method="post">
    <s:hidden name="industry.industryCode"/>
    行业名称 <s:textfield name="industry.industryName" required="true"/>
    <button type="submit">保存</button>
</form>
</body></html>
