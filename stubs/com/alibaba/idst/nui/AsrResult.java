// Stand-in for the Alibaba NUI speech SDK's recognition result holder.
package com.alibaba.idst.nui;

public class AsrResult {
    public boolean finish;
    public int resultCode;
    public String asrResult;
    public String allResponse;
}
