<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>编辑试卷</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 编辑试卷</p>
<form action="paper_editing.action" method="post">
    <s:hidden name="paper.paperId"/>
    <p>试卷名称 <s:textfield name="paper.paperName" required="true"/></p>
    <p>试卷类型 <s:textfield name="paper.paperType"/></p>
    <p>随机抽题试卷：<s:if test="paper.type == 1">是</s:if><s:else>否</s:else></p>
    <p>及格分 <s:textfield name="paper.passScore"/> 总分 <s:textfield name="paper.totalScore"/></p>
    <p>描述<br/><s:textarea name="paper.description" rows="4" cols="60"/></p>
    <button type="submit">保存</button>
</form>
</body></html>
