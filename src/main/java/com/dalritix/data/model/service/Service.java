package com.dalritix.data.model.service;

/**
 * Marker interface with no members; it declares no methods to implement.
 */
public interface Service {

}
