package com.taldedor.nofire.activity;

/**
 * 门磁警情详情：与 DangerDetailActivity 相同的页面（extras "id"、"deviceTypeID"），
 * 门磁（0A03）的关闭走 closeAllAlarm，且不显示误报按钮
 */
public class DangerDetailMenciActivity extends DangerDetailActivity {
}
