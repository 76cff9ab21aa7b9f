/*
 * Picks the endpoint URLs from three private static flags. The beta flag selects a separate host,
 * and the care flag keeps the default. A false useProduction then replaces either choice with one
 * fixed URL. The nested Mode class holds the mode constants, 1 and 2.
 */
package com.jd.cpa.security;

public final class ApiConfig {
	
	protected static final int defaultMode = Mode.MODE_LOCAL;
	
	static final class Mode {
		public static final int MODE_LOCAL = 1;
		public static final int MODE_REMOTE = 2;
		
		private static final int[] modes = new int[]{ MODE_LOCAL, MODE_REMOTE};
		
		/**
		 * Returns a clone, so callers cannot change the shared modes array.
		 */
		public static int[] copyModes() {
			return modes.clone();
		}
		
		protected Mode() {
		}
	}

	public static boolean debugEnabled = false; // 是否开启debug模式
	private static boolean useProduction = false;
	private static boolean betaEnabled = false;
	private static boolean careEnabled = false;
	
	public static String getCpaUrl() {
		String url = "http://api.m.sandbox.example/client.action";
		if(betaEnabled){
			url = "http://cpabeta.m.sandbox.example/newCpa";
		} else if(careEnabled){
			url = "http://api.m.sandbox.example/client.action";
		}
		
		// Applied last, so with useProduction false, its default, this URL wins over any beta or
		// care choice.
		if(!useProduction)
			url = "http://api.m.shop.example/client.action";
			
		return url;
	}
	
	public static String getClientUrl() {
		String url = "http://api.m.sandbox.example/client.action";
		if(betaEnabled){
			url = "http://cpabeta.m.sandbox.example/newCpaTalk";
		} else if(careEnabled){
			url = "http://api.m.sandbox.example/client.action";
		}
		
		if(!useProduction)
			url = "http://api.m.shop.example/client.action";
			
		return url;
	}
	
}
