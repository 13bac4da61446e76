// Stand-in for the Alibaba NUI speech SDK's keyword-spotting result holder.
package com.alibaba.idst.nui;

public class KwsResult {
    public String kws;
}
