/*
 * Callback that receives sport, heart-rate and sleep records as the BLE library's entity types. It
 * has one method per record kind, and each method takes a whole batch as a list.
 */
package br.com.lorravex.retrofit;

import com.bestmafen.smablelib.entity.SmaHeartRate;
import com.bestmafen.smablelib.entity.SmaSleep;
import com.bestmafen.smablelib.entity.SmaSport;

import java.util.List;

public interface IUpdateDataCallback {

	/**
	 * 接收到运动数据
	 *
	 * @param sports
	 */
	void onRecievedSportData(final List<SmaSport> sports);

	/**
	 * 接收到心率数据
	 *
	 * @param heartRates
	 */
	void onRecievedHeartRateData(final List<SmaHeartRate> heartRates);

	/**
	 * 接收到睡眠数据
	 *
	 * @param sleeps
	 */
	void onRecievedSleepData(final List<SmaSleep> sleeps);
}
