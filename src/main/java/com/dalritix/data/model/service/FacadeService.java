/*
 * Empty interface with no methods, so implementing it adds no behavior.
 */
package com.dalritix.data.model.service;

public interface FacadeService {
	
}
