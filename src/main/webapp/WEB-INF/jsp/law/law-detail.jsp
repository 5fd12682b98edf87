<%@ page contentType="text/html;charset=UTF-8" %><%@ taglib prefix="s" uri="/struts-tags" %>
<html><head><title>知识点明细</title></head><body>
<h4><s:property value="law.lawName"/></h4>
<p>分类：<s:property value="law.lawClass.lawClassName"/>　排序号：<s:property value="law.sort"/>　创建时间：<s:date name="law.createTime" format="yyyy-MM-dd HH:mm"/></p>
<div style="white-space: pre-wrap"><s:property value="law.content"/></div>
<p>附件</p>
<ul>
    <s:iterator value="attachmentList">
        <li><a href="law_download.action?attachment.attachId=<s:property value="attachId"/>"><s:property value="fileName"/></a></li>
    </s:iterator>
</ul>
<a href="law_list.action">返回</a>
</body></html>
