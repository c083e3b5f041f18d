/*
 * Unchecked exception with no message or cause, carrying no data of its own.
 */
package com.netease.lemon.exception;

public class DataException extends RuntimeException {
	
	
	public DataException(){
		
	}
	
}
