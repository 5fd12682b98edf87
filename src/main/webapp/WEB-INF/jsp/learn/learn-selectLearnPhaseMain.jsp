<%@ page contentType="text/html;charset=UTF-8" %>
<html><head><title>选择学习阶段</title></head><body>
<iframe name="phaseList" src="learn_selectLearnPhase.action" width="100%" height="500" frameborder="0"></iframe>
<button type="button" onclick="window.close()">完成</button>
</body></html>
