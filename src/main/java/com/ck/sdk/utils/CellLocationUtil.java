/*
 * Reads the network operator code and the current serving cell from the telephony service and
 * packs them into a CellInfo. The operator string is split into country and network codes, and the
 * cell fields filled depend on whether the phone reports a GSM or a CDMA location.
 */
package com.ck.sdk.utils;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import com.ck.sdk.bean.CellInfo;

/**
 *  基站工具类
 */
public class CellLocationUtil{

	/**
	 * Returns a bare CellInfo when no telephony service is available, so callers always get an
	 * object.
	 */
	public static CellInfo getCellInfo(Context context){
		TelephonyManager tm = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		if(tm == null){
			return new CellInfo();
		}
		String operator = tm.getNetworkOperator();
		LogUtil.iT("CellLocationUtil operator",operator);
		CellInfo cellInfo = new CellInfo();
		// Blank, literal "null" or too-short operator strings give empty codes rather than risk
		// substring failing; for example "31026" splits into "310" and "26".
		if(TextUtils.isEmpty(operator) || "null".equals(operator) || operator.length() < 5){
			cellInfo.setMobileCountryCode("");
			cellInfo.setMobileNetworkCode("");
		}else{
			cellInfo.setMobileCountryCode(operator.substring(0, 3));
			cellInfo.setMobileNetworkCode(operator.substring(3, 5));
		}
		
		if(tm != null){
			CellLocation cellLocation = tm.getCellLocation();
			// With no cell location, or a location of another type, only the two operator codes
			// are set and every other field keeps its CellInfo default.
			if(cellLocation != null){
				if(cellLocation instanceof GsmCellLocation){
					GsmCellLocation gsmLocation = (GsmCellLocation) cellLocation;
					// Only the GSM fields and type "gsm" are written here, so the CDMA fields keep
					// their defaults.
					cellInfo.setLocationAreaCode(String.valueOf(gsmLocation.getLac()));
					cellInfo.setCellId(String.valueOf(gsmLocation.getCid()));
					cellInfo.setSignalType("gsm");
				}else if(cellLocation instanceof CdmaCellLocation){
					CdmaCellLocation   cdmaLocation = (CdmaCellLocation) cellLocation;
					cellInfo.setBid(String.valueOf(cdmaLocation.getBaseStationId()));
					cellInfo.setSid(String.valueOf(cdmaLocation.getSystemId()));
					cellInfo.setNid(String.valueOf(cdmaLocation.getNetworkId()));
					cellInfo.setSignalType("cdma");
				}
			}
		}
		
		return cellInfo;
	}

	
}
