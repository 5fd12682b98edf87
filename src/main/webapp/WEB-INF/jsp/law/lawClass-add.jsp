<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>添加知识库分类</title></head><body>
<h4>添加知识库分类</h4>
<form action="lawClass_adding.action" method="post">
    <s:hidden name="parentLawClass.lawClassId"/>
    <p>分类名称 <input type="text" name="lawClass.lawClassName" required/></p>
    <p>排序号 <input type="number" name="lawClass.sort"/></p>
    <p>描述 <textarea name="lawClass.descriptoin" rows="3" cols="40"></textarea></p>
    <button type="submit">保存</button> <a href="lawClass_list.action">返回</a>
</form>
</body></html>
