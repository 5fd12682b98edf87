<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑知识库分类</title></head><body>
<h4>编辑知识库分类</h4>
<form action="lawClass_editing.action" method="post">
    <s:hidden name="lawClass.lawClassId"/>
    <p>分类名称 <s:textfield name="lawClass.lawClassName" required="true"/></p>
    <p>排序号 <s:textfield name="lawClass.sort" type="number"/></p>
    <p>描述 <s:textarea name="lawClass.descriptoin" rows="3" cols="40"/></p>
    <button type="submit">保存</button> <a href="lawClass_list.action">返回</a>
</form>
</body></html>
