/*
 * Holds one process-wide set of bond reference data: two ParameterDefinition tables, three
 * String-keyed maps of SecDef records and one String-keyed map of PartyListGrp records. The single
 * instance is created when the class loads and is reached only through instance(), because the
 * constructor is private. Every field starts non-null, as a new ParameterDefinition or an empty
 * HashMap, so callers can read before any setter has run. Getters hand back the stored object
 * itself, so changes made through a returned map are seen by every other caller, while a setter
 * swaps the reference for all later getter calls.
 */
package rdi.monitor.data;

import java.util.HashMap;
import java.util.Map;

import rdi.monitor.bean.ParameterDefinition;
import rdi.monitor.bean.PartyListGrp;
import rdi.monitor.bean.SecDef;

public class NdmBondXmlData{

	
	/**
	 * Built eagerly during class initialization, so instance() needs no locking or null check.
	 */
	private static final NdmBondXmlData data = new NdmBondXmlData();

    
    private NdmBondXmlData(){

    }

    
    public static NdmBondXmlData instance(){
    	
        return data;
        
    }
    
    /**
     * Starts as a fresh ParameterDefinition rather than null; setParameterDefinition replaces it
     * as a whole.
     */
    private ParameterDefinition parameterDefinition=new ParameterDefinition();//数据定义表

    //高收益债信息表
    private Map<String,SecDef> hashMapHighYieldBondInformation=new HashMap<String,SecDef>();
	
	private Map<String,PartyListGrp> hashMapInstitutionalMarketInformation=new HashMap<String,PartyListGrp>();
	
	private Map<String,SecDef> hashMapPostAuditBasicInformation=new HashMap<String,SecDef>();
	
	private ParameterDefinition parameterDefinitionForBondTypeSupportedQuotationMethod=new ParameterDefinition();//数据定义表

	//数字、扎差债券信息表
	private Map<String,SecDef> hashMapXBondInformation=new HashMap<String,SecDef>();
	
	/**
	 * Returns the stored reference, not a copy; the temporary local variable changes nothing about
	 * the result.
	 */
	public ParameterDefinition getParameterDefinition()
	{
	
	ParameterDefinition tmp = this.parameterDefinition;
		
	return tmp;
	}

	public void setParameterDefinition(ParameterDefinition parameterDefinition)
	{
		this.parameterDefinition = parameterDefinition;
	}	
	
	public Map<String,SecDef> getHashMapHighYieldBondInformation()
	{
	
	Map<String,SecDef> tmp = this.hashMapHighYieldBondInformation;
		
	return tmp;
	}

	/**
	 * Replaces only the reference: code that fetched the old map earlier keeps reading the old
	 * contents. Passing null makes later getter calls return null.
	 */
	public void setHashMapHighYieldBondInformation(Map<String,SecDef> hashMapHighYieldBondInformation)
	{
		this.hashMapHighYieldBondInformation = hashMapHighYieldBondInformation;
	}	
	
	public Map<String,PartyListGrp> getHashMapInstitutionalMarketInformation()
	{
	
	Map<String,PartyListGrp> tmp = this.hashMapInstitutionalMarketInformation;
		
	return tmp;
	}

	public void setHashMapInstitutionalMarketInformation(Map<String,PartyListGrp> hashMapInstitutionalMarketInformation)
	{
		this.hashMapInstitutionalMarketInformation = hashMapInstitutionalMarketInformation;
	}	
	
	public Map<String,SecDef> getHashMapPostAuditBasicInformation()
	{
	
	Map<String,SecDef> tmp = this.hashMapPostAuditBasicInformation;
		
	return tmp;
	}

	public void setHashMapPostAuditBasicInformation(Map<String,SecDef> hashMapPostAuditBasicInformation)
	{
		this.hashMapPostAuditBasicInformation = hashMapPostAuditBasicInformation;
	}	
	
	public  ParameterDefinition getParameterDefinitionForBondTypeSupportedQuotationMethod()
	{
	
	ParameterDefinition tmp = this.parameterDefinitionForBondTypeSupportedQuotationMethod;
		
	return tmp;
	}

	public void setParameterDefinitionForBondTypeSupportedQuotationMethod(ParameterDefinition parameterDefinitionForBondTypeSupportedQuotationMethod)
	{
		this.parameterDefinitionForBondTypeSupportedQuotationMethod = parameterDefinitionForBondTypeSupportedQuotationMethod;
	}	
	
	public Map<String,SecDef> getHashMapXBondInformation()
	{
	
	Map<String,SecDef> tmp = this.hashMapXBondInformation;
		
	return tmp;
	}

	public void setHashMapXBondInformation(Map<String,SecDef> hashMapXBondInformation)
	{
		this.hashMapXBondInformation = hashMapXBondInformation;
	}	
	

}
