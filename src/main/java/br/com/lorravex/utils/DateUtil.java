package br.com.lorravex.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateUtil {

	private static DateUtil instance;

	public static DateUtil getInstance() {
		if (instance == null) {
			instance = new DateUtil();
		}
		return instance;
	}

	private SimpleDateFormat simpleDateFormat;

	public Date parseDate(String receiveDate, String parseFormat) {
		Date date = null;
		try {
			simpleDateFormat = new SimpleDateFormat(parseFormat);
			// Parsed strings are read as GMT-3, while the format methods use the device time zone.
			// A parse failure returns null.
			simpleDateFormat.setTimeZone(TimeZone.getTimeZone("GMT-3"));
			date = simpleDateFormat.parse(receiveDate);
		} catch (ParseException pe) {

		}
		return date;
	}
	
	public String formatDate(Date receiveDate, String parseFormat) {
		simpleDateFormat = new SimpleDateFormat(parseFormat);
		return simpleDateFormat.format(receiveDate);
	}

	public String getDate(Date receiveDate) {
		simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");
		return simpleDateFormat.format(receiveDate);
	}

	public String getHour(Date receiveDate) {
		simpleDateFormat = new SimpleDateFormat("HH:mm");
		return simpleDateFormat.format(receiveDate);
	}

	public String calculateBirthday(Date date) {
		Date now = new Date();

		// Armazenando a diferença em milissegundos.
		long timeBetween = now.getTime() - date.getTime();

		// usando a quantidade de milissegundos em uma ano para determinar a diferença em anos.
		double yearsBetween = timeBetween / 3.156e+10;
		int age = (int) Math.floor(yearsBetween);

		return String.valueOf(age) + " anos";
	}

	public boolean validateBirthday(Date date) {
		Date now = new Date();

		// Armazenando a diferença em milissegundos.
		long timeBetween = now.getTime() - date.getTime();

		// usando a quantidade de milissegundos em uma ano para determinar a diferença em anos.
		double yearsBetween = timeBetween / 3.156e+10;
		int age = (int) Math.floor(yearsBetween);

		// True only for an age of at least one full year. Future dates give a negative age and
		// return false.
		return age > 0 ? true : false;
	}
}
