/*
 * Covers the anti-fake scanning screens, reached from the Life tab or from the account guide.
 * scan() stands in for the camera. It hands a decoded QR result straight to the scanner's
 * listener, delivers the scanner's result back to AntiFakeActivity by hand, and then moves on to
 * the result screen. The tests change the stub's scan_rules or read its users table to check
 * awards, and they open the history and report lists on the same anti-fake activity.
 */
package com.talterex.life;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.talterex.R;
import com.talterex.activity.AccountGuideActivity;
import com.talterex.activity.OptionsScannerActivity;
import com.talterex.activity.life.AntiFakeActivity;
import com.talterex.activity.life.AntiFakeResultActivity;
import com.talterex.activity.life.ScanReportDetailActivity;

import org.junit.Test;

/** The anti-fake check: a scanned code's result, the scan history, the reports and one report. */
public class AntiFakeTest extends LifeTestCase {

  /**
   * Logs in first, because the scan shortcut leads to login instead for a logged-out user.
   */
  private AntiFakeActivity antiFake() throws Exception {
    logIn();
    view(lifeTab(), R.id.scan).performClick();
    return next(AntiFakeActivity.class);
  }

  /** Scans the code with the camera stand-in: the decoded text goes through the scanner's listener. */
  private static AntiFakeResultActivity scan(AntiFakeActivity antiFake, String code) throws Exception {
    view(antiFake, R.id.scan).performClick();
    OptionsScannerActivity scanner = next(OptionsScannerActivity.class);
    // Only the decoded text and its format are given. The Result's raw bytes and points, and the
    // listener's other two arguments, are null.
    scanner.onScannerCompletion(new Result(code, null, null, BarcodeFormat.QR_CODE), null, null);
    // The scanner has to finish on a decoded code, otherwise it has no result to hand back.
    assertTrue(scanner.isFinishing());
    // Robolectric does not pass results between activities by itself, so the scanner's result code
    // and intent are fed to the anti-fake screen here.
    shadowOf(antiFake).receiveResult(new Intent(antiFake, OptionsScannerActivity.class),
        shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    return next(AntiFakeResultActivity.class);
  }

  @Test
  public void scannedCodeShowsItsGoodsThenTheRepeatAndTheHistory() throws Exception {
    AntiFakeActivity antiFake = antiFake();
    AntiFakeResultActivity first = scan(antiFake, "AF20240001");
    waitText(first, "品 牌 名 ：绿野明前龙井");
    // The award shown on the result screen, 10, is checked together with user 1's fortune_coin
    // read straight from the stub.
    assertEquals("10", ((android.widget.TextView) view(first, R.id.tv_fuqi)).getText().toString());
    assertEquals("130", api.records().find("users", "user_id", "1").get("fortune_coin").getAsString());

    // Scanning the same code again is reported as its second scan. An unknown code shows the
    // failure panel instead of goods.
    waitText(scan(antiFake, "AF20240001"), "第 2 次 扫 码 认 证");
    AntiFakeResultActivity unknown = scan(antiFake, "NOPE");
    waitUntil("failure panel", () -> view(unknown, R.id.ll_fail).getVisibility() == View.VISIBLE);

    view(antiFake, R.id.ll_fangwei_record).performClick();
    ListView history = view(antiFake, R.id.listview);
    // The history loads after the tab click, so the test waits for two rows. Row 0 is the repeat
    // scan, and row 1 is the first scan with its +10F award.
    waitUntil("history", () -> history.getAdapter().getCount() == 2);
    assertTrue(rowText(history, 0).contains("第2次扫描商品"));
    assertTrue(rowText(history, 1).contains("+10F"));
  }

  @Test
  public void dailyLimitShowsNamesInTheirPlaces() throws Exception {
    AntiFakeActivity antiFake = antiFake();
    // Setting daily_awards to 0 on the first scan rule leaves no award for the day, so the result
    // shows the limit message.
    api.records().table("scan_rules").get(0).addProperty("daily_awards", 0);
    AntiFakeResultActivity result = scan(antiFake, "AF20240002");
    waitText(result, "您今天领取福气已达到上限");
    // The limit message still leaves the brand name and the brand owner in their own fields.
    waitText(result, "品 牌 名 ：山泉天然水");
    waitText(result, "品 牌 商 ：山泉水厂");
  }

  @Test
  public void reportListOpensOneReportFromTheAccountGuide() throws Exception {
    logIn();
    // The guide's scan shortcut is a second way into the same screen, used here after logIn().
    view(launch(AccountGuideActivity.class), R.id.click_saoma).performClick();
    AntiFakeActivity antiFake = next(AntiFakeActivity.class);
    view(antiFake, R.id.ll_report_record).performClick();
    ListView reports = view(antiFake, R.id.listview);
    waitUntil("reports", () -> reports.getAdapter().getCount() == 1);
    assertTrue(rowText(reports, 0).contains("举报成功"));
    // Tapping the report row opens its detail, which shows the handling result and the reported
    // problem.
    row(reports, 0).performClick();
    ScanReportDetailActivity detail = next(ScanReportDetailActivity.class);
    waitText(detail, "已下架该批次商品");
    waitText(detail, "瓶盖无防伪码");
  }
}
