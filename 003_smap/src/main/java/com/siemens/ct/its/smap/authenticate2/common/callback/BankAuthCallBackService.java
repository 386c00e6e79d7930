package com.siemens.ct.its.smap.authenticate2.common.callback;

/**
 *<p>Title:BankAuthCallBackService</p>
 *<p>Description: callback for bank authentication results</p>
 *
 */
public interface BankAuthCallBackService {

    /**
     * bank auth call back interface
     * @param transactionId String
     * @param code String
     * @param callBackData String
     * @return int return code
     */
    public int bankAuthenticationCallBack(String transactionId, String code, String callBackData);

}
