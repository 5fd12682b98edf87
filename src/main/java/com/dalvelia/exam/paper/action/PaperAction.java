/*
 * Web action for exam papers: it lists, creates, edits, shows, deletes and scores papers, and
 * builds a new paper from an uploaded spreadsheet of questions. Each action method reads its input
 * from fields that have public setters (paper, deleteIds, paperQuestionMap, paperQuestionDto),
 * calls the paper service, and leaves its results in fields such as paperList, paper and
 * attachmentList for the view. The import path reads every sheet row by row and checks each column
 * into a PaperImportDto. It turns answer letters into 1-based option numbers. It saves only when
 * every row passed and the sheet's score total is large enough, and it then hands the whole list
 * to the service in a single call.
 */
package com.dalvelia.exam.paper.action;

import com.dalvelia.common.db.data.ImportException;
import com.dalvelia.data.core.DataRecord;
import com.dalvelia.data.core.DataSet;
import com.dalvelia.data.office.excel.ExcelDataSource;
import com.dalvelia.exam.paper.dto.PaperImportDto;
import com.dalvelia.exam.paper.dto.PaperQuestionDto;
import com.dalvelia.exam.paper.service.PaperQuestionService;
import com.dalvelia.exam.paper.service.PaperQuestionTypeService;
import com.dalvelia.exam.paper.service.PaperService;
import com.dalvelia.exam.paper.vo.Paper;
import com.dalvelia.exam.paper.vo.PaperQuestion;
import com.dalvelia.exam.paper.vo.PaperQuestionType;
import com.dalvelia.platform.attachment.domain.Attachment;
import com.dalvelia.platform.attachment.service.AttachmentService;
import com.dalvelia.platform.base.action.PlatformAction;
import com.dalvelia.web.upload.UploadFile;

import ec.common.PageSortModel;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Validation methods named validateX return true when they have added an error message, and false
 * when the input is acceptable.
 */
public class PaperAction extends PlatformAction {

	private static final long serialVersionUID = 1L;
	
	public final static String STATUS_NO="0";
	
	public final static String STATUS_YES="1";
	
	/**
	 * Pass score stamped onto every imported paper.
	 */
	public final static int PASS_SCORE=60;
	
	/**
	 * Total score stamped onto imported papers, and also the lowest score sum a sheet may have
	 * before import is refused.
	 */
	public final static int TOTAL_SCORE=100;

	/**
	 * Holds the import template attachments, which are looked up under a fixed host id by
	 * importView and downloadTemplate.
	 */
	private List attachmentList;
	
	private String paperImportId;
	
	private Attachment attachment;
	
	private AttachmentService attachementservice;
	
	private PaperService paperService;
	
	private PaperQuestionTypeService paperQuestionTypeService;
	
	private PaperQuestionService paperQuestionService;
	
	private PaperQuestionType paperQuestionType;
	
	private PaperQuestion paperQuestion;
	
	private Paper paper;
	
	private List<Paper> paperList;
	
	/**
	 * Submitted question settings keyed by string, passed as a whole to the service in grating.
	 */
	private Map <String,PaperQuestionDto>paperQuestionMap=new HashMap <String,PaperQuestionDto>();
	
	private Map <String,PaperQuestionDto>paperQuestionStateMap=new HashMap <String,PaperQuestionDto>();
	
	private PaperQuestionDto paperQuestionDto;
	
	/**
	 * Set to true after a successful add or edit, so the view can tell that the result changed.
	 */
	private Boolean needReload=false;
	
    /**
     * Comma-separated paper ids, split by delete and validateDelete.
     */
    private String deleteIds;

    /**
     * 试卷列表
     * @return
     */
	public String list(){
		PageSortModel model = new PageSortModel(getRequest(), "list");
		// Filters by the submitted paper criteria and by the layer of the current user's organ, so
		// users only page through papers within their organ's scope.
		paperList= paperService.getPaperPageList(model, paper, getCurrentUser().getOrgan().getLayer());
		// A message left in the session by an earlier request is shown once and then removed, so
		// it does not appear again on the next listing.
		if (getRequest().getSession().getAttribute("msg")!= null) {
			addActionMessage(getRequest().getSession().getAttribute("msg").toString());
			getRequest().getSession().removeAttribute("msg");
		}
		return SUCCESS;
	}
	
	public String add(){
		return SUCCESS;
	}
	/**
	 * 新建
	 * @return
	 */
	public String adding(){
		// The creating organ, user and both timestamps come from the server side, not from the
		// submitted form.
		paper.setCreateOrgan(getCurrentUser().getOrgan());
		paper.setCreateTime(new Date());
		paper.setModifyTime(new Date());
		paper.setModifyUser(getCurrentUser());
		paperService.saveOrUpdate(paper);
		addActionMessage("新增试卷成功。");
		needReload=true;
		return SUCCESS;
	}
	public String edit(){
		paper = paperService.get(paper.getPaperId());
		return SUCCESS;
	}
	public boolean validateEdit(){
		if (paper==null || paper.getPaperId()==null || "".equals(paper.getPaperId())){
			addActionError("请选择需要编辑的试卷");
			return true;
		}
		return false;
	}
	/**
	 * 编辑
	 * @return
	 */
	public String editing(){
		// Loads the stored paper and copies over only the name, type, description, pass score and
		// total score from the submitted paper. All other stored fields are kept as they were. The
		// submitted id must name a stored paper.
		Paper oldpaper = paperService.get(paper.getPaperId());
		oldpaper.setModifyTime(new Date());
		oldpaper.setModifyUser(getCurrentUser());
		oldpaper.setPaperName(paper.getPaperName());
		oldpaper.setPaperType(paper.getPaperType());
		oldpaper.setDescription(paper.getDescription());
		oldpaper.setPassScore(paper.getPassScore());
		oldpaper.setTotalScore(paper.getTotalScore());
		paperService.update(oldpaper);
		needReload=true;
		addActionMessage("编辑试卷成功。");
		return SUCCESS;
	}
	public String detail(){
		paper = paperService.get(paper.getPaperId());
		// Papers whose type is 1 have their questions filled in by the service for the current
		// user before the scores are split.
		if(paper!=null && paper.getType()!=null && paper.getType()==1){
			paper=paperService.setQuestions(paper, getCurrentUser());
		}
		if(paper!=null){
			Iterator<PaperQuestionType> typeit=paper.getPaperQuestionTypes().iterator();
			while (typeit.hasNext()) {
				PaperQuestionType type = typeit.next();
				Float totalScore = type.getScore();
				Iterator<PaperQuestion> qit=type.getPaperQuestions().iterator();
				while (qit.hasNext()) {
					PaperQuestion paperQuestion = qit.next();
					if(type!=null && type.getPaperQuestions()!=null && type.getPaperQuestions().size()>0){
						// Each question gets an equal share of its type's score. For example, a
						// type worth 20 with 4 questions gives each question 5.0.
						paperQuestion.setScore(totalScore/type.getPaperQuestions().size()); //分数=总分/题目个数
					}else{
						paperQuestion.setScore(0f);
					}
					
				}
			}
		}
		return SUCCESS;
	}
	public boolean validateDetail(){
		if (paper==null || paper.getPaperId()==null || "".equals(paper.getPaperId())){
			addActionError("没有找到试卷");
			return true;
		}
		return false;
	}
	/**
	 * 删除
	 * @return
	 */
	public String delete(){
		Paper paper = null;
		boolean isCanNotDelete = false;
		String names = null;
		// A true result from isEnableDelete blocks deletion, as the inline note says. The loop
		// stops at the first blocked paper, so the message names only that one. Ids with no stored
		// paper are not checked.
		for(String id:this.getDeleteIds().split(",")){
			paper = paperService.get(id);
			if(paper != null && paperService.isEnableDelete(paper)){//不允许删除
				isCanNotDelete = true;
				names = paper.getPaperName();
				break;
			}
		}
		if(isCanNotDelete){
			addActionMessage("试卷:"+names+"不能被删除!可能已经投入使用.");
			return ERROR;
		}
		// Nothing is deleted unless no id was blocked; the raw id string then goes to the batch
		// delete in one call.
		paperService.deleteBatchIds(this.getDeleteIds());
		addActionMessage("删除试卷成功。");
		return SUCCESS;
	}
	public boolean validateDelete(){
		 List ids=Arrays.asList(this.getDeleteIds().split(","));
		 if(ids==null || ids.size()<1){
			 addActionError("请选择需要删除的试卷.");
			 return true;
		 }
		 return false;
	}
	public String selectPaper(){
		// Same query as list, but under the model name "paperList", for a paper picker.
		PageSortModel model = new PageSortModel(getRequest(), "paperList");
		paperList= paperService.getPaperPageList(model, paper, getCurrentUser().getOrgan().getLayer());
		return SUCCESS;
	}
	
	/**
	 * 进入导入EXCEL题目的界面
	 * @return
	 */
	public String importView(){
		// Host id shared with downloadTemplate; the template attachments are stored under it.
		String hostId="paper_import_template_Id";
		setAttachmentList(attachementservice .getAttachmentsByHostId(hostId));
		return SUCCESS;
	}
	
	/**
	 * 导入EXCEL题目
	 * @return
	 * @throws ImportException 
	 */
	@SuppressWarnings("unchecked")
	public String importExcel() throws ImportException{
		// Only the first file uploaded under the field "file" is read. With no file at all, the
		// user is sent back to the import view.
		List filesList = this.getUploadFiles("file");
		if(filesList!=null && filesList.size()>0){
			UploadFile file=(UploadFile) filesList.get(0);
			List<PaperImportDto> listDto= new ArrayList<PaperImportDto>();
			
			// Tracks whether the most recent row passed. Each failed check adds a message, sets it
			// to false and breaks out of the row loop.
			boolean flag=Boolean.FALSE;
			
			try {
				ExcelDataSource eo= new ExcelDataSource(file.getFile());
				Collection<?> cols = eo.getDataSets();
				Iterator<?> it = cols.iterator();
				// 循环工作簿
				while (it.hasNext()) {
					DataSet dataSet = (DataSet) it.next();
					// Counts the header plus the accepted rows. Because checking stops at the
					// first bad row, i+1 is that row's number in the sheet; for example, the first
					// data row has i=1 and is reported as row 2.
					int i = 0; // 行下标
					// Score sum for the current sheet only; it restarts at zero for each sheet.
					Float totalScore=new Float(0);
					Iterator dataIts = dataSet.getDataRecords().iterator();
					while (dataIts.hasNext()) {
						DataRecord dataRecord = (DataRecord) dataIts.next();
						if (i <= 0) {
							i++;
							continue; // 跳过第一行表头
						}
						PaperImportDto paperImportDto=new PaperImportDto();
						// Columns are read by fixed index 0 to 18. A row with fewer values throws
						// outside the inner try blocks and ends in the generic failure message.
						List row = (List) dataRecord.getValues();
						String str="";
						Object obj=null;
						//第1列为题目序号
						try {
							obj=row.get(0);
							if (obj == null || obj.toString().equals("")) {
								addActionMessage("第"+(i+1)+"行，《题目序号》不能为空！");
								flag=Boolean.FALSE;
								break;
							}
                            str=obj.toString().trim();
							// The number is parsed as a float and then truncated, so "3.0" (the
							// way a numeric cell may come back) gives 3, and "3.7" also gives 3.
							paperImportDto.setQuestionNo(Float.valueOf(str).intValue());
							

						} catch (Exception e) {
							e.printStackTrace();
							flag=Boolean.FALSE;
							addActionMessage("第"+(i+1)+"行，《题目序号》数据格式有问题，请填写正整数！");
							break;
						}
						//第2列为题目类型
						obj=row.get(1);
						if (obj == null || obj.toString().equals("")) {
							addActionMessage("第"+(i+1)+"行，《题目类型》不能为空！");
							flag=Boolean.FALSE;
							break;
						}
						str=obj.toString().trim();
						// Only these four type names are accepted; later branches compare against
						// the same strings.
						if(!(str.equals("判断题") || str.equals("多选题") || str.equals("单选题") || str.equals("填空题"))){
							addActionMessage("第"+(i+1)+"行，《考题类型》只能填写：判断题、多选题、单选题、填空题！");
							flag=Boolean.FALSE;
							break;
						}
						paperImportDto.setQuestionTypeValue(str);
						//第3列为题目内容
						obj=row.get(2);
						if (obj == null || obj.toString().equals("")) {
							addActionMessage("第"+(i+1)+"行，《题目内容》不能为空！");
							flag=Boolean.FALSE;
							break;
						}
						str=obj.toString().trim();
						paperImportDto.setContent(str);
						//第4列为题目分数
						try {
							obj=row.get(3);
							if (obj == null || obj.toString().equals("")) {
								addActionMessage("第"+(i+1)+"行，《题目分数》不能为空！");
								flag=Boolean.FALSE;
								break;
							}
                            str=obj.toString().trim();
                            float f = Float.valueOf(str);
							// The score is added to the sheet total as soon as it parses, before
							// the row's other checks run.
							totalScore+=f;
							paperImportDto.setScore(f);
							

						} catch (Exception e) {
							e.printStackTrace();
							addActionMessage("第"+(i+1)+"行，《题目分数》请填写数字！");
							flag=Boolean.FALSE;
							break;
						}
						//如果为填空题则判断有多少填空题
						if(paperImportDto.getQuestionTypeValue().equals("填空题")){
							boolean tianKongValid=checkTianKongTi(paperImportDto,i,row);
							if(!tianKongValid){
								flag=Boolean.FALSE;
								break;
							}
						}else{
							//不为填空题则填写选项
							//从第1个选项，A、B、C、D、E、F、G、H、I、J、K、L
							//第5列为A
							obj=row.get(4);
							String valueOptiona=(obj!=null)?obj.toString():null;
							paperImportDto.setOptiona(valueOptiona);
							
							//第6列为B
							obj=row.get(5);
							String valueOptionb=(obj!=null)?obj.toString():null;
							paperImportDto.setOptionb(valueOptionb);
							
							// True/false rows keep only columns A and B. Single- and
							// multiple-choice rows read all twelve columns A to L, and empty cells
							// stay null.
							if(!paperImportDto.getQuestionTypeValue().equals("判断题")){
								//第7列为C
								obj=row.get(6);
								String valueOptionc=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionc(valueOptionc);
								
								//第8列为D
								obj=row.get(7);
								String valueOptiond=(obj!=null)?obj.toString():null;
								paperImportDto.setOptiond(valueOptiond);
								
								//第9列为E
								obj=row.get(8);
								String valueOptione=(obj!=null)?obj.toString():null;
								paperImportDto.setOptione(valueOptione);
								
								//第10列为F
								obj=row.get(9);
								String valueOptionf=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionf(valueOptionf);
								
								//第11列为G
								obj=row.get(10);
								String valueOptiong=(obj!=null)?obj.toString():null;
								paperImportDto.setOptiong(valueOptiong);
								
								//第12列为H
								obj=row.get(11);
								String valueOptionh=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionh(valueOptionh);
								
								//第13列为I
								obj=row.get(12);
								String valueOptioni=(obj!=null)?obj.toString():null;
								paperImportDto.setOptioni(valueOptioni);
								
								//第14列为J
								obj=row.get(13);
								String valueOptionj=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionj(valueOptionj);
								
								//第15列为K
								obj=row.get(14);
								String valueOptionk=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionk(valueOptionk);
								
								//第16列为L
								obj=row.get(15);
								String valueOptionl=(obj!=null)?obj.toString():null;
								paperImportDto.setOptionl(valueOptionl);
							}
						}
						//获得答案
						obj=row.get(16);
						// A missing answer is refused except for fill-in-the-blank questions. An
						// empty-string answer passes here but skips the conversion below.
						if (obj == null && !paperImportDto.getQuestionTypeValue().equals("填空题") ) {
							addActionMessage("第"+(i+1)+"行，《题目答案》不能为空！");
							flag=Boolean.FALSE;
							break;
						}
						if(obj!=null && !obj.toString().equals("")){
							//单独检查各个题目答案是否正确
							str=obj.toString().trim();
							//填空题不需要验证答案，跳过
							if(paperImportDto.getQuestionTypeValue().equals("填空题")){
								// Fill-in-the-blank answers are stored as an empty string, because
								// the expected values sit in the options.
								paperImportDto.setAnswer("");
							}else if(paperImportDto.getQuestionTypeValue().equals("单选题")){
								if(!checkOneSelect(str,i)){
									flag=Boolean.FALSE;
									break;
								}
								// Converts the letter to a 1-based option number by subtracting 64
								// from its uppercase character code: 'c' becomes 'C' (67) and is
								// stored as "3".
								Integer charIndex=(int)str.toUpperCase().charAt(0);
								paperImportDto.setAnswer(String.valueOf(charIndex-64));
							}else if(paperImportDto.getQuestionTypeValue().equals("多选题")){
								if(!checkMoreSelect(str,i)){
									flag=Boolean.FALSE;
									break;
								}
								// Each letter is converted the same way and joined with commas,
								// and substring(1) drops the leading comma. For example, "a,C"
								// becomes ",1,3" and then "1,3".
								String[] answer=str.split(",");
								String ansStr="";
								for(int j=0;j<answer.length;j++){
									Integer charIndex=(int)answer[j].toUpperCase().charAt(0);
									ansStr+=","+String.valueOf(charIndex-64);
								}
								paperImportDto.setAnswer(ansStr.substring(1));
							}else if(paperImportDto.getQuestionTypeValue().equals("判断题")){
								if(!checkDecide(str,i)){
									flag=Boolean.FALSE;
									break;
								}
								// A is stored as "1" and B as "2".
								Integer charIndex=(int)str.toUpperCase().charAt(0);
								paperImportDto.setAnswer(String.valueOf(charIndex-64));
							}

						}
						//获得注解
						obj=row.get(17);
						if (obj == null || obj.toString().equals("")) {
							addActionMessage("第"+(i+1)+"行，《注解》不能为空！");
							flag=Boolean.FALSE;
							break;
						}
						str=obj.toString().trim();
						paperImportDto.setComment(str);
						//第19列为状态
						obj=row.get(18);
						if (obj == null || obj.toString().equals("")) {
							addActionMessage("第"+(i+1)+"行，《状态》不能为空！");
							flag=Boolean.FALSE;
							break;
						}
						str=obj.toString().trim();
						if(!(str.equals("启用") || str.equals("停用"))){
							addActionMessage("第"+(i+1)+"行，《状态》请填写启用或者停用！");
							flag=Boolean.FALSE;
							break;
						}
						// 启用 is stored as 1 and 停用 as 0.
						paperImportDto.setState(str.equals("启用")?1:0);
						//设置完毕
						listDto.add(paperImportDto);
						// Set to true only after a whole row has been accepted.
						flag=Boolean.TRUE;
						i++;
					}
					// Only a sum below TOTAL_SCORE is refused. For example, 40+30+20 = 90 fails,
					// and a sheet with only a header sums to 0 and fails too. This check also runs
					// after a row error, whose break left the sum partial.
					if(totalScore.compareTo(new Float(TOTAL_SCORE))==-1){
						addActionMessage("题目分数总和不等于100分！");
						flag=Boolean.FALSE;
						break;
					}
					// Stops at the first sheet that has a bad row, so later sheets are not read.
					if(flag==Boolean.FALSE){
						break;//本工作簿有错误的行，不再读后面的工作簿
					}
				}
				// Saves only when the last row checked and the last score check both passed.
				if(flag==Boolean.TRUE){
					try{
						//设置记录摘要信息
						paper.setCreateOrgan(getCurrentUser().getOrgan());
						paper.setModifyUser(getCurrentUser());
						paper.setModifyTime(new Date());
						paper.setCreateTime(new Date());
						// Imported papers get paper type "1" and fixed pass and total scores. The
						// other paper fields come from the submitted form.
						paper.setPaperType("1");
						paper.setPassScore(PASS_SCORE);
						paper.setTotalScore(TOTAL_SCORE);
						paper.setImportState(Paper.IMPORT_STATE_YES);//标识该试卷是导入的
						//保存试卷
						paperService.saveImportDtoList(listDto,paper,getCurrentUser());
						
						addActionMessage("导入试卷信息成功！");
					} catch (ImportException e) {
						// The service's error message is put on the request as "importError"
						// before the exception is rethrown.
						this.getRequest().setAttribute("importError", e.getMessage());
						
						throw e;
					}
					
				}else{
					
					addActionMessage("导入试卷信息失败！");
				}
			} catch (Exception e) {
				e.printStackTrace();
				addActionMessage("导入试卷信息失败！");
			}
			// Import ends with a redirect to the list, whether it succeeded or failed; the
			// messages carry the outcome.
			setResultData("close");
			return redirectActionResult("list");
		}else{
			return redirectActionResult("importView");
		}
	}
	
	/**
	 * 验证填空题目
	 * @param paperImportDto
	 * @param i
	 * @param rows
	 * @return
	 */
	private boolean checkTianKongTi(PaperImportDto paperImportDto,int i,List<Object> rows){
		boolean flag=false;
		String question=paperImportDto.getContent();
		// The limit of -1 keeps trailing empty parts, so the number of parts minus one is the
		// number of "(_)" blanks. For example, "x(_)y(_)" splits into three parts and gives 2
		// blanks, and "x(_)" gives ["x",""] and 1 blank.
		String[] str=question.split("\\(\\_\\)", -1);
		if(str!=null){
			int index=str.length-1;
			if(index<1){
				this.addActionMessage("第"+(i+1)+"行，《题目类型》是填空题的时候，《题目内容》必须包含(_)!");
				return flag;
			}else if(index>12){
				this.addActionMessage("第"+(i+1)+"行，《题目内容》中的(_)，超过了选项的最大个数!注意：Excel模板只有(A-L)12个选项");
				return flag;
			}
			// Blank j takes its value from column j+4 and stores it through setOptiona, setOptionb
			// and so on; for example, 3 blanks read columns 4 to 6 into options a to c. The method
			// returns false at the first null cell, and returns true only when every blank has a
			// value.
			for(int j=0;j<index;j++){
				//获得选项值
				Object obj=rows.get(j+4);
				if(obj!=null){
					Character ziMu = getZiMu(j+1);
					this.dynamicExecSetMethod(paperImportDto,"setOption"+ziMu.toString().toLowerCase(),String.class,obj.toString());

					flag=true;
				}else{
					// Column 4 is option A, so a missing first value gets its own message.
					if(j+4==4){
					    this.addActionMessage("第"+(i+1)+"行，《题目内容》中包含1个(_)，请在选项A中填写对应的值!");
						return flag;
					}
						Character ziMu = getZiMu(j+1);
						this.addActionMessage("第"+(i+1)+"行，《题目内容》中包含"+(j+1)+"个(_)，请在选项A-"+ziMu+"中填写对应的值!");
					return flag;
				}
			}
		}else{
			this.addActionMessage("第"+(i+1)+"行，《题目类型》是填空题的时候，《题目内容》必须包含(_)!");
		}
		return flag;
	}

	/**
	 * 获取转化值，将int转换为A,B,C,D
	 * @param i 数字如1,2,3
	 * @return 字母如A,B,C
	 */
	private Character getZiMu(int i){
		// The result is always 'A'+i-1, so 1 gives 'A' and 12 gives 'L'; the loop assigns that
		// same value once for each digit of i. It expects 1 ≤ i ≤ 12 here.
		String str = String.valueOf(i);
		Character ziMu = new Character('A');
		byte[] result = str.getBytes();
		for(byte res:result){
			ziMu=new Character((char)('A'+i-1));
		}
		return ziMu;
	}
	
	/**
	* @Description 动态执行对象的方法
	* @Param [object(执行对象), methodName(执行的方法名称), objectType(传入参数的类型), objectValue(传入的参数值)]
	* @return
	*/
	private void dynamicExecSetMethod(Object object,String methodName,Class objectType,Object objectValue){
		try {
			// Looks up a public method that takes one parameter of objectType (String when none is
			// given) and invokes it. Any reflection failure becomes an IllegalStateException,
			// which importExcel's outer catch turns into the failure message.
			Class obj_Class = object.getClass();
			Class[] types=new Class[1];
			if(objectType!=null && !objectType.equals("")){
				types[0]=objectType;
			}else{
				types[0]=String.class;
			}
			Method method = obj_Class.getMethod(methodName,types);
			method.invoke(object, objectValue);
		}catch (Exception e){
			throw new IllegalStateException(e);
		}
	}
	
	/**
	 * 验证单选题的答案，只能填写单个英文字母，大小写皆可
	 * @param str
	 * @param i
	 * @return
	 */
	private boolean checkOneSelect(String str,int i){
		boolean f=Boolean.FALSE;
		// Accepts exactly one character from A to L, in either case. It does not check that the
		// option column for that letter was filled.
		if(str.length()!=1){
			this.addActionMessage("第"+(i+1)+"行，当《题目类型》为单选题的时候，《题目答案》只能填写一个答案选项，比如A、B、C等");
		}else{
			char c=(str.toUpperCase()).charAt(0);
			if(c>='A' && c<='L'){
				f=Boolean.TRUE;
			}else{
			    this.addActionMessage("第"+(i+1)+"行，《题目答案》请填写A到L的字母");
			}
		}
		return f;
	}
	/**
	 * 验证多选题的答案
	 * @param str
	 * @param i
	 * @return
	 */
	private boolean checkMoreSelect(String str,int i){
		boolean f=Boolean.FALSE;
		try {
			//按逗号分割
			String[] strings=str.split(",");
			if(strings!=null){
				for(int j=0;j<strings.length;j++){
					//验证每个结果是不是一个字符
					if(strings[j].length()!=1){
						this.addActionMessage("第"+(i+1)+"行，当《题目类型》为多选题的时候，《题目答案》请填写A到L的字母，中间使用逗号分隔，注意不要使用中文的逗号");
						return Boolean.FALSE;
					}
					//验证每个结果是不是重复
					for(int m=0;m<strings.length;m++){
						if(strings[m].equals(strings[j])){
							//这种情况就是字符相同，如果不是同一个下标下的，则认为重复了
							if(j!=m){
								this.addActionMessage("第"+(i+1)+"行，当《题目类型》为多选题的时候，《题目答案》请填写A到L的字母，中间使用逗号分隔，请不要填写重复的项");
								f=Boolean.FALSE;
								break;
							}
						}
						f=Boolean.TRUE;
					}
					if(!f){
						return Boolean.FALSE;
					}
					char c=(strings[j].toUpperCase()).charAt(0);
					// Each part must also be a letter from A to L after uppercasing.
					if(c<'A' || c>'L'){
						this.addActionMessage("第"+(i+1)+"行，《题目答案》请填写A到L的字母，中间使用逗号分隔");
						return Boolean.FALSE;
					}
					f=Boolean.TRUE;
				}
			}else{
				this.addActionMessage("第"+(i+1)+"行，当《题目类型》为多选题的时候，《题目答案》请填写A到L的字母，中间使用逗号分隔，注意不要使用中文的逗号");
				return Boolean.FALSE;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		//用户答案不重复
		return f;
	}
	private boolean checkDecide(String str,int i){
		boolean f=Boolean.FALSE;
		// A true/false answer must be a single A or B, in either case.
		if(str.length()!=1){
			this.addActionMessage("第"+(i+1)+"行，当《题目类型》为判断题的时候，《题目答案》只能填写A或者B");
		}else{
			char c=(str.toUpperCase()).charAt(0);
			if(c>='A' && c<='B'){
				f=Boolean.TRUE;
			}else{
				this.addActionMessage("第"+(i+1)+"行，当《题目类型》为判断题的时候，《题目答案》只能填写A或者B");
			}
		}
		return f;
	}

	/**
	 * 下载模板
	 * @return
	 */
	public String downloadTemplate(){
		// Reloads the template list, and loads the chosen attachment through the paper service's
		// generic get. The submitted attachment must carry its id.
		List listTem = attachementservice .getAttachmentsByHostId("paper_import_template_Id");
		attachment = paperService.get(attachment.getAttachId(),Attachment.class);
		setAttachmentList(listTem);
		return SUCCESS;
	}
	public String grate(){
		paper = paperService.get(paper.getPaperId());
		return SUCCESS;
	}
	public String grating(){
		// The whole submitted map goes to the service, which sets the paper's random and
		// hand-picked questions.
		paperService.updateRandomAndHandQuestion(paperQuestionMap);
		addActionMessage("混编试卷设置成功。");
		return SUCCESS;
	}
	public String score(){
		Paper paperVo = paperService.get(paper.getPaperId());
		// The current total of the paper's question scores is computed by the service and shown in
		// the scoring form.
		Float totalScore = paperService.getPaperTotalScore(paperVo);
		paperQuestionDto = new PaperQuestionDto();
		paperQuestionDto.setTotalScore(totalScore);
		return SUCCESS;
	}
	public String scoring(){
		Paper paperVo = paperService.get(paper.getPaperId());
		Set<PaperQuestionType> paperQuestionTypeSet=paperVo.getPaperQuestionTypes();
		// The service applies the submitted scores across the paper's question types, and the
		// reloaded paper is then exposed for the view.
		paperService.editQuestionScore(paperQuestionTypeSet, paperQuestionDto);
		paper=paperVo;
		return SUCCESS;
	}
	public PaperQuestionDto getPaperQuestionDto() {
		return paperQuestionDto;
	}

	public void setPaperQuestionDto(PaperQuestionDto paperQuestionDto) {
		this.paperQuestionDto = paperQuestionDto;
	}

	public Map <String,PaperQuestionDto> getPaperQuestionMap() {
		return paperQuestionMap;
	}

	public void setPaperQuestionMap(Map <String,PaperQuestionDto> paperQuestionMap) {
		this.paperQuestionMap = paperQuestionMap;
	}

	public List<Paper> getPaperList() {
		return paperList;
	}

	public void setPaperList(List<Paper> paperList) {
		this.paperList = paperList;
	}

	public PaperService getPaperService() {
		return paperService;
	}

	public void setPaperService(PaperService paperService) {
		this.paperService = paperService;
	}

	public PaperQuestionTypeService getPaperQuestionTypeService() {
		return paperQuestionTypeService;
	}

	public void setPaperQuestionTypeService(
			PaperQuestionTypeService paperQuestionTypeService) {
		this.paperQuestionTypeService = paperQuestionTypeService;
	}

	public PaperQuestionService getPaperQuestionService() {
		return paperQuestionService;
	}

	public void setPaperQuestionService(PaperQuestionService paperQuestionService) {
		this.paperQuestionService = paperQuestionService;
	}

	public PaperQuestionType getPaperQuestionType() {
		return paperQuestionType;
	}

	public void setPaperQuestionType(PaperQuestionType paperQuestionType) {
		this.paperQuestionType = paperQuestionType;
	}

	public PaperQuestion getPaperQuestion() {
		return paperQuestion;
	}

	public void setPaperQuestion(PaperQuestion paperQuestion) {
		this.paperQuestion = paperQuestion;
	}

	public Paper getPaper() {
		return paper;
	}

	public void setPaper(Paper paper) {
		this.paper = paper;
	}

	/**
	 * @return the attachmentList
	 */
	public List getAttachmentList() {
		return attachmentList;
	}

	/**
	 * @param attachmentList the attachmentList to set
	 */
	public void setAttachmentList(List attachmentList) {
		this.attachmentList = attachmentList;
	}

	/**
	 * @return the paperImportId
	 */
	public String getPaperImportId() {
		return paperImportId;
	}

	/**
	 * @param paperImportId the paperImportId to set
	 */
	public void setPaperImportId(String paperImportId) {
		this.paperImportId = paperImportId;
	}

	/**
	 * @return the attachementservice
	 */
	public AttachmentService getAttachementservice() {
		return attachementservice;
	}

	/**
	 * @param attachementservice the attachementservice to set
	 */
	public void setAttachementservice(AttachmentService attachementservice) {
		this.attachementservice = attachementservice;
	}

	/**
	 * @return the attachment
	 */
	public Attachment getAttachment() {
		return attachment;
	}

	/**
	 * @param attachment the attachment to set
	 */
	public void setAttachment(Attachment attachment) {
		this.attachment = attachment;
	}

	public void setPaperQuestionStateMap(Map <String,PaperQuestionDto> paperQuestionStateMap) {
		this.paperQuestionStateMap = paperQuestionStateMap;
	}

	public Map <String,PaperQuestionDto> getPaperQuestionStateMap() {
		return paperQuestionStateMap;
	}

	public Boolean getNeedReload() {
		return needReload;
	}

	public void setNeedReload(Boolean needReload) {
		this.needReload = needReload;
	}

	public String getDeleteIds() {
		return deleteIds;
	}

	public void setDeleteIds(String deleteIds) {
		this.deleteIds = deleteIds;
	}

}
