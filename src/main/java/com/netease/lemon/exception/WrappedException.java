/*
 * Unchecked exception that can wrap another exception as its cause, or carry none.
 */
package com.netease.lemon.exception;

public class WrappedException extends RuntimeException {
	
	public WrappedException(){
		
	}
	
	
	
	public WrappedException(Exception e){
		super(e);
	}
}
