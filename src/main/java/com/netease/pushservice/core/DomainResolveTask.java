package com.netease.pushservice.core;

import a.b.a_2;
import a.b.b;
import a.b.c;

import com.netease.pushservice.util.FileStore;
import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

import java.util.concurrent.Callable;

class DomainResolveTask implements Callable {

    final PushMessageService_V2 service;
    String domain;

    DomainResolveTask(PushMessageService_V2 service) {
        this.service = service;
        domain = "android.push.example";
    }

    @Override
    public Object call() {
        return resolveServerIp();
    }

    /**
     * resolve server ip
     * @return the server address to connect to
     */
    public String resolveServerIp() {

        Logger.debug(PushMessageService_V2.TAG, "begin future task...");
        boolean isResolved = service.mapToLocalIps(service.serverDomain);
        String publicIPs = "";
        if (!isResolved) {
            Logger.debug(PushMessageService_V2.TAG, "domain cannot be mapped to local ips");
            // fetch the public ips from the http dns service
            String requestUrl = "http://statis.push.example/dns/publicIps?domain="
                                + "android.push.example";
            String response = ServiceUtils.httpGet(requestUrl);
            if (!response.equals("") && response != null) {
                c iPs;
                try {
                    iPs = new c(response);
                    a_2 iPsArray = iPs.e("publicIps");
                    if (iPsArray.a() != 0) {
                        service.serverIps = new String[iPsArray.a()];
                    }
                    for (int i = 0; i < iPsArray.a(); i++) {
                        service.serverIps[i] = iPsArray.c(i);
                        publicIPs += iPsArray.c(i);
                        if (i != iPsArray.a() - 1) {
                            publicIPs += "&";
                        }
                    }
                } catch (b e) {
                    Logger.error(PushMessageService_V2.TAG,
                             "public ips parse error --> JSON exception");
                }

                // save it
                if (!publicIPs.equals("")) {
                    FileStore.save(
                        "local_ip.dat",
                        "serverIP",
                        publicIPs);
                }
            }

            // select one to connect
            if (service.serverIps.length != 0) {
                int i = ServiceUtils.randomIndex(service.serverIps.length);
                domain = service.serverIps[i];
            }
        }
        return domain;
    }

}
