<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>新增试卷</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 新增试卷</p>
<form action="paper_adding.action" method="post">
    <p>试卷名称 <input type="text" name="paper.paperName" required/></p>
    <p>试卷类型 <input type="text" name="paper.paperType"/></p>
    <p><label><input type="checkbox" name="paper.type" value="1"/> 随机抽题试卷（预览和考试时，混编设为随机的题目从其题库重新抽取）</label></p>
    <p>及格分 <input type="number" name="paper.passScore" value="60"/> 总分 <input type="number" name="paper.totalScore" value="100"/></p>
    <p>描述<br/><textarea name="paper.description" rows="4" cols="60"></textarea></p>
    <button type="submit">保存</button>
</form>
</body></html>
