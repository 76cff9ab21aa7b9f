/*
 * Supplies the networking environment: the constructor sets the global Volley debug flag and the
 * connection switch and initializes HTTP DNS, then getCacheManager hands out request clients and
 * getCertificateLoader loads the certificate on demand.
 */
package com.jd.framework.adapter;

import android.content.Context;

import com.android.volley.VolleyLog;
import com.jd.framework.core.CacheManager;
import com.jd.framework.core.CertificateLoader;
import com.jd.framework.core.Environment2;
import com.jd.framework.httpdns.HttpDns;
import com.jd.framework.core.network.Config;

public final class ClientFactory
    implements Environment2
{

    CertificateLoader config;
    private final Context mContext;

    public ClientFactory(Context context, CertificateLoader certificateloader, boolean debug, boolean useConnection2)
    {
        mContext = context;
        config = certificateloader;
        VolleyLog.DEBUG = debug;
        Config.useConnection2 = useConnection2;
        HttpDns.init();
    }

    @Override
    public final CacheManager getCacheManager()
    {
        // Builds a new RequestClient, and with it a new request queue, on every call, so callers
        // that want one shared queue must keep the result.
        return new RequestClient(mContext);
    }

    @Override
    public final CertificateLoader getCertificateLoader()
    {
        // Loads only while the certificate is still null; a null loader is returned as is.
        if(config != null && config.certificate == null){
            config.loadCertificate(mContext);
        }
        return config;
    }

}
