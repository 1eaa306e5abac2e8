/*
 * Checked exception that keeps its message in MSG (default "error!"). The constructor replaces
 * that message, and print() writes it to standard output.
 */
package com.lansator.hbfc.core;

/**
 * 异常
 * 半径异常
 */
public class RadiusIllegal extends Exception
{
	private static final long serialVersionUID = -3982059889380942472L;
	
    //默认错误消息定义
	protected String MSG = "error!";
	
	public RadiusIllegal(String m)
	{
		MSG = m;
	}
	
	//输出标准错误消息
	public void print()
	{
		System.out.println(MSG);
	}

}
