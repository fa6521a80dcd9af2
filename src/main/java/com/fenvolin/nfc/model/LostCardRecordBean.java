package com.fenvolin.nfc.model;

/**
 * desc   :  记录Bean
 */

public class LostCardRecordBean {
}
