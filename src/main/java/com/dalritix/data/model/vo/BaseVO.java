/*
 * Base value object that gives subclasses file upload helpers, all delegating to FileManager. The
 * validators pass the upload's original file name, content type and size to FileManager checks.
 * The save methods hand the file, with an optional name, to FileManager.saveFile and return its
 * string result.
 */
package com.dalritix.data.model.vo;

import com.dalritix.system.file.FileManager;
import com.dalritix.system.message.BaseMessageSource;

import java.io.IOException;
import java.io.Serializable;

import javax.annotation.Resource;

import org.springframework.web.multipart.MultipartFile;

public class BaseVO implements Serializable{
    private static final long serialVersionUID = -8642642851287571099L;

    @Resource(name = "BaseMessageSource")
    private static BaseMessageSource messageSource;
    
    /**
     * A null file returns false rather than throwing, so callers need no separate null check.
     */
    public boolean validateImageFile(MultipartFile file){
        if (file != null) {
            String fileName = file.getOriginalFilename();
            String fileContentType = file.getContentType();
            return FileManager.validateImageFileType(fileName, fileContentType,
                    file.getSize());
        } else {
            return false;
        }
    }
    
    /**
     * Same null handling as validateImageFile, but uses FileManager's general file type check.
     */
    public boolean validateFileType(MultipartFile file){
        if (file != null) {
            String fileName = file.getOriginalFilename();
            String fileContentType = file.getContentType();
            return FileManager.validateFileType(fileName, fileContentType,
                    file.getSize());
        } else {
            return false;
        }
    }
    
    /**
     * <p>Title:saveFile</p>
     * <p>Description:保存文件</p>
     * @param file
     * @throws IOException 
     */
    public String saveFile(MultipartFile file) throws IOException{
        // Passing a null name leaves the choice of stored name to FileManager.
        return this.saveFile(file,null);
    }
    
    /**
     * <p>Title:saveFile</p>
     * <p>Description:保存文件</p>
     * @param file
     * @param fileName
     * @throws IOException 
     */
    public String saveFile(MultipartFile file,String fileName) throws IOException{
        return FileManager.saveFile(file, fileName);
        
    }
}
