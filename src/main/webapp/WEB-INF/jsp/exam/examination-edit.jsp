<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑考试</title></head><body>
<h4>编辑考试</h4>
<form action="examination_editing.action" method="post" onsubmit="return checkExam(this)">
    <s:hidden name="examination.examinationId"/>
    <%@ include file="examination-form.jsp" %>
    <button type="submit">保存</button> <a href="examination_list.action">返回</a>
</form>
</body></html>
