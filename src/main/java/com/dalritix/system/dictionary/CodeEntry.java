/*
 * Holds one code row as the code loader hands it out; the loader keeps these in lists per type,
 * and a lookup by type and value returns codeName.
 */
package com.dalritix.system.dictionary;

/**
 * One row of a code table: its type, value and display name.
 */
public class CodeEntry {
	private String codeTypeCd;
	private String codeValue;
	private String codeName;

	public String getCodeTypeCd() {
		return codeTypeCd;
	}
	public void setCodeTypeCd(String codeTypeCd) {
		this.codeTypeCd = codeTypeCd;
	}
	public String getCodeValue() {
		return codeValue;
	}
	public void setCodeValue(String codeValue) {
		this.codeValue = codeValue;
	}
	public String getCodeName() {
		return codeName;
	}
	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}
}
