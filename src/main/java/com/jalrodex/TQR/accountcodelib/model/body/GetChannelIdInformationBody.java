package com.jalrodex.TQR.accountcodelib.model.body;

/**
 * A withdrawal channel (gateway/channel/withdraw): "1" Alipay, "2" WeChat.
 */
public class GetChannelIdInformationBody {
    /**
     * Filled by Gson from the answer's JSON; there is no setter.
     */
    private String channelId;

    public String getChannelId() {
        return channelId;
    }
}
