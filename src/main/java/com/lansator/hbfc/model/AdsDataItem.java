package com.lansator.hbfc.model;

import java.io.Serializable;

/**
 * 广告条目。AdsData 只持有它的列表，没有代码读取它的字段。
 */
public class AdsDataItem implements Serializable {
}
