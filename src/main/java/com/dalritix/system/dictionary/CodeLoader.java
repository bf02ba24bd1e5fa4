/*
 * Caches code dictionary rows (type code, value and display name) in a static map keyed by type
 * code, shared by every instance. getCodesMap fills the map lazily through the inherited querySql,
 * and getCodesName looks up a display name by type and value. The static lookups only read the
 * map, so they find nothing until something has loaded it.
 */
package com.dalritix.system.dictionary;

import com.dalritix.data.model.dao.DAO;
import com.dalritix.data.model.dao.impl.DAOImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CodeLoader extends DAOImpl{

    private static Map<String,List<CodeEntry>> codeMap = new HashMap<String,List<CodeEntry>>();
    
    /**
     * Returns "" when the type is null or empty, the type is unknown, or no value matches; a null
     * value with a known type throws NullPointerException.
     */
    public static String getCodesName(String codeTypeCd, String value){
        String codeName = "";
        if(codeTypeCd != null && !"".equals(codeTypeCd)){
            List<CodeEntry> lists = codeMap.get(codeTypeCd);
            if(lists != null ){
                for(Iterator it=lists.iterator();it.hasNext();){
                    CodeEntry codeEntry = (CodeEntry)it.next();
                    if(value.equals(codeEntry.getCodeValue())){
                        codeName = codeEntry.getCodeName();
                        break;
                    }
                }
            }
        }
        
        return codeName;
    }
    
    DAO dao = null;
    
    public CodeLoader(DAO dao){
        this.dao = dao;
    }
    
    public CodeLoader(){
        
    }
    
    public void loadCodes(){
        String sql = "select t1.code_type_cd,t1.code_value,t1.code_name "+
                "FROM tb_sys_codes t1, " +
                "tb_sys_code_type t2 " +
                "where t1.code_type_id = t2.code_type_id " +
                "order by code_type_cd, code_value ";
        
        // Each row is an Object[] of three strings, in the order of the select list.
        List list = this.querySql(sql, null).getResultList();
        Object[] row = null;
        CodeEntry codeEntry = null;
        List<CodeEntry> codeList = null;
        // Rows are grouped into one list per type, in the query's value order; for example, rows
        // (A,1), (A,2), (B,1) give A to [1,2] and B to [1].
        for(Object obj :list){
            row = (Object[])obj;
            codeEntry = new CodeEntry();
            codeEntry.setCodeTypeCd((String)row[0]);
            codeEntry.setCodeValue((String)row[1]);
            codeEntry.setCodeName((String)row[2]);
            
            // Adds to an existing list when the type is already present, so entries already in the
            // map are kept.
            if(codeMap.containsKey(codeEntry.getCodeTypeCd())){
                codeList = codeMap.get(codeEntry.getCodeTypeCd());
                codeList.add(codeEntry);
            }else{
                codeList = new ArrayList<CodeEntry>();
                codeList.add(codeEntry);
                codeMap.put(codeEntry.getCodeTypeCd(), codeList);
            }
        }
    }
    
    /**
     * Returns null for an unknown type or when the codes have not been loaded.
     */
    public List<CodeEntry> getCodeEntries(String key){
        return codeMap.get(key);
    }
    
    public Map getCodesMap(){
        // Loads only while the map is empty, so an empty code table makes every call query the
        // database again.
        if(codeMap.size()<=0)
            loadCodes();
        return codeMap;
    }
}
