/*
 * Chooses the server address the service should connect to, as a Callable so it can run as a
 * future task. If the service maps its server domain to local IPs, the default host is returned
 * unchanged. Otherwise the public IP list is fetched over HTTP, copied into the service's
 * serverIps array and saved to a local file joined with "&". One entry is then picked at random.
 * The result is either the default host name or one IP string.
 */
package com.netease.pushservice.core;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.netease.pushservice.util.FileStore;
import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

import java.util.concurrent.Callable;

class DomainResolveTask implements Callable {

    final PushMessageService_V2 service;
    String domain;

    DomainResolveTask(PushMessageService_V2 service) {
        this.service = service;
        // Default result, returned whenever no IP is selected below.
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
        // When this returns true the HTTP lookup is skipped entirely and the default host is
        // returned.
        boolean isResolved = service.mapToLocalIps(service.serverDomain);
        String publicIPs = "";
        if (!isResolved) {
            Logger.debug(PushMessageService_V2.TAG, "domain cannot be mapped to local ips");
            // fetch the public ips from the http dns service
            String requestUrl = "https://statis.push.example/dns/publicIps?domain="
                                + "android.push.example";
            // The response is expected to be a JSON object holding a "publicIps" array.
            String response = ServiceUtils.httpGet(requestUrl);
            if (!response.equals("") && response != null) {
                JSONObject iPs;
                try {
                    iPs = new JSONObject(response);
                    JSONArray iPsArray = iPs.getJSONArray("publicIps");
                    // An empty array leaves the previous serverIps array in place, so earlier
                    // addresses can still be chosen below.
                    if (iPsArray.length() != 0) {
                        service.serverIps = new String[iPsArray.length()];
                    }
                    for (int i = 0; i < iPsArray.length(); i++) {
                        service.serverIps[i] = iPsArray.getString(i);
                        // For two entries "a" and "b" the string saved to local_ip.dat is "a&b".
                        publicIPs += iPsArray.getString(i);
                        if (i != iPsArray.length() - 1) {
                            publicIPs += "&";
                        }
                    }
                } catch (JSONException e) {
                    // A parse failure partway through keeps the entries already copied, and that
                    // partial string is still saved below.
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
                // randomIndex gets the array length, for example 3 for three IPs, and its result
                // picks which address is returned.
                int i = ServiceUtils.randomIndex(service.serverIps.length);
                domain = service.serverIps[i];
            }
        }
        return domain;
    }

}
