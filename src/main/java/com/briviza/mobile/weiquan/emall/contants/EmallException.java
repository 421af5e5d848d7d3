/*
 * Checked exception that can record the class, and optionally the reflected field, where an error
 * arose; getMessage then joins the given message, the owner class name, the field name after '@'
 * and the cause's message, and returns the plain message when no owner class was given.
 */
package com.briviza.mobile.weiquan.emall.contants;

import java.lang.reflect.Field;

public class EmallException extends Exception {

	
	private static final long serialVersionUID = 1L;
	private Field errorField = null;
	private Class<?> ownerClass;
	
	public EmallException(Class<?> clz,String msg,Throwable cause)
	{
		super(msg,cause);
		ownerClass=clz;
	}
	
	public EmallException(Class<?> clz,Field field,String msg,Throwable cause)
	{
		super(msg,cause);
		errorField=field;
		ownerClass=clz;
	}
	
	public EmallException(Throwable cause)
	{
		super(cause);
	}
	
	
	@Override
	public String getMessage() {
		String info=null;
		if(ownerClass!=null)
		{
			if(errorField!=null)
			{
				String name=errorField.getName();
				// Example: message "bad", owner a.B and field x give "\nError 'bad' occurred in
				// a.B@x\n" followed by the cause's message.
				info="\nError '"+super.getMessage()+"' occurred in "+ownerClass.getName()+'@'+name+"\n"+getCause().getMessage();
			}else{
				info="\nError '"+super.getMessage()+"' occurred in "+ownerClass.getName()+"\n"+getCause().getMessage();
			}
		}else
		{
			info=super.getMessage();
		}
		
		return info;
	}

	
}
