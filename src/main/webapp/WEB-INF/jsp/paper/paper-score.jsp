<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %><%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html><head><title>试卷分数</title></head><body>
<p><a href="paper_list.action">试卷管理</a> &gt; 试卷分数</p>
<p>各题分数合计：<s:property value="paperQuestionDto.totalScore"/> 分</p>
<c:choose><c:when test="${not empty param['paperQuestionDto.paperQuestionId']}">
<form action="paper_scoring.action" method="post">
    <s:hidden name="paper.paperId"/>
    <input type="hidden" name="paperQuestionDto.paperQuestionId" value="<c:out value="${param['paperQuestionDto.paperQuestionId']}"/>"/>
    这道题的新分数 <input type="text" name="paperQuestionDto.score" required/> <button type="submit">保存</button>
</form>
</c:when><c:otherwise>
<p>逐题修改分数：在<a href="paper_detail.action?paper.paperId=<s:property value="paper.paperId"/>">预览</a>中点击题目后的“改分”。</p>
</c:otherwise></c:choose>
</body></html>
