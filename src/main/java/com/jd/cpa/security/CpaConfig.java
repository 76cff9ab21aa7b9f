package com.jd.cpa.security;

public class CpaConfig {
	enum HttpMethod  {POST , GET}
	
	protected static final HttpMethod defaultMethod = HttpMethod.POST;

	public static boolean debugEnabled = false;
	private static boolean useBetaServer = false;
	private static boolean useCpaTestServer = false;
	private static boolean useBetaApi = false;
	public static String getCpaTalkUrl(){	
		String host = "https://beta-api.service.example/client.action";
		if (useCpaTestServer) {
			host = "http://cpabeta.service-test.example/newCpaTalk";
		}else{
			if(useBetaApi){
				host = "https://beta-api.service.example/client.action";
			}
		}
		if(!useBetaServer)host = "https://api.service.example/client.action";
		return host;
	}
	public static String getCpaUrl(){
		String host = "https://beta-api.service.example/client.action";
		if (useCpaTestServer) {
			host = "http://cpabeta.service-test.example/newCpa";
		}else{
			if(useBetaApi){
				host = "https://beta-api.service.example/client.action";
			}
		}
		if(!useBetaServer)host = "https://api.service.example/client.action";
		return host;
	}
	
}
