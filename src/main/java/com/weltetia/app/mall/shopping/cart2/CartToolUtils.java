/*
 * Provides static helpers for the cart. Price formatting and number parsing fall back to an empty
 * string or zero instead of throwing. Other helpers subtract doubles exactly through BigDecimal,
 * halt a list view's fling by reflection, save and load a JSON config in app-private storage, and
 * test bit flags. The only shared state is the price format, and the methods need no call order.
 */
package com.weltetia.app.mall.shopping.cart2;

import android.content.Context;
import android.widget.AbsListView;

import com.weltetia.corelib.utils.Log;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONObject;

public class CartToolUtils {

	/**
	 * The format always gives two decimal places, so 3 becomes "3.00" and 2.5 becomes "2.50", with
	 * DecimalFormat's default half-even rounding.
	 */
	private static final DecimalFormat PRICE_FORMAT = new DecimalFormat("0.00");
	/**
	 * 格式化价格
	 */
    public static String formatPrice(Object price) {
        String sPrice = "";
        try {
             // A null price gives an empty string. A value DecimalFormat cannot format, such as a
             // String, throws, and the result also stays empty.
             sPrice = (price==null )?"" : PRICE_FORMAT.format(price);
        }catch (Exception e){
            if(Log.V){
                e.printStackTrace();
            }
        }
        return sPrice;
    }
    
    /**
     * 转成BigDecimal
     */
    public static BigDecimal toBigDecimal(String number) {
        BigDecimal bigDecimal = null;
        try {
            // Null or non-numeric text throws here, and the fallback is zero with scale 2.
            bigDecimal = new BigDecimal(number);
        }catch (Exception e){
            if(Log.V){
                e.printStackTrace();
            }
            bigDecimal = new BigDecimal("0.00");
        }
        return bigDecimal;
    }

    public static double subtractDouble(double d1, double d2) {
        // Going through Double.toString keeps the short decimal form, so 0.3 minus 0.1 gives 0.2
        // rather than the binary result 0.19999999999999998.
        BigDecimal b1 = new BigDecimal(Double.toString(d1));
        BigDecimal b2 = new BigDecimal(Double.toString(d2));
        return b1.subtract(b2).doubleValue();
    }
    
    /**停止滑动*/
    public static void stopFling(AbsListView listView){
    	if (listView == null) {
			return ;
		}
    	try {
    		final String fieldName = "mFlingRunnable";
			final String className = "android.widget.AbsListView$FlingRunnable";
			final String methodName = "endFling";
			// This reads AbsListView's private fling runnable. If the field or method is absent,
			// the exception is caught and printed, and nothing else happens.
			Field mFlingRunnableField = AbsListView.class.getDeclaredField(fieldName);
			mFlingRunnableField.setAccessible(true);
			Object mFlingRunnableObject = mFlingRunnableField.get(listView);
			// When there is no runnable, there is nothing to end.
			if (null != mFlingRunnableObject) {
				Method endFlingMethod = Class.forName(className).getDeclaredMethod(methodName);
				endFlingMethod.setAccessible(true);
				endFlingMethod.invoke(mFlingRunnableObject);
				Thread.sleep(20);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
    
	
	/**解析double类型*/
	public static double parseDoubleSafe(String doubleValue) {
		double result = 0.00;
		try {
			// Unparseable text returns 0.0. A null argument makes Double.parseDouble throw
			// NullPointerException, which is not caught here and reaches the caller.
			result = Double.parseDouble(doubleValue);
		} catch (NumberFormatException e) {
			if (Log.V) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**购物车相关的配置信息存到本地文件中*/
	public static boolean saveCartConfigInfo(Context context, String fileName, String json){
		boolean isSuccess = false;
		if (Log.D) {
            Log.d("CartToolUtils", " saveCartConfigInfo ---> json : " + json);
        }
		FileOutputStream fos = null;
		try {
            // MODE_PRIVATE replaces any existing file with the same name, so each save overwrites
            // the previous config.
            fos = context.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(json.getBytes("UTF-8"));
            fos.close();
            // Success is reported only after both the write and the close complete. Any failure,
            // including a null json, returns false.
            isSuccess = true;
        } catch (Exception e) {
            if (Log.D) {
                 Log.d("CartToolUtils", " saveCartConfigInfo --->  : ");
                 e.printStackTrace();
             }
        }finally {
        	try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e2) {
				if (Log.D) {
	                 Log.d("CartToolUtils", " saveCartConfigInfo --->  : ");
				}
			}
        }
		return isSuccess;
	}
	
	/**
	 * 读取保存的配置信息
	 */
	public static JSONObject readCartConfigInfo(Context context, String localConfigFile){
		JSONObject returnObject = null;
		ByteArrayOutputStream baos = null;
		FileInputStream fis = null;
		try {
			// A missing file throws FileNotFoundException, which is caught below, so the method
			// returns null.
			fis = context.openFileInput(localConfigFile);
			if (null != fis) {
				baos = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];

				int length = 0;
				while ((length = fis.read(buffer)) != -1) {
					baos.write(buffer, 0, length);
				}
				if (baos != null) {
					baos.close();
				}
				fis.close();

				// The content is decoded as UTF-8 to match saveCartConfigInfo, and text that is
				// not a JSON object also yields null.
				returnObject = new JSONObject(baos.toString("UTF-8"));
			}
		} catch (Exception e) {
			if (Log.D) {
				 Log.d("CartToolUtils", " readCartConfigInfo --->  : ");
				 e.printStackTrace();
			 }
		}finally {
			try {
				if (baos != null) {
					baos.close();
				}
				if (fis != null) {
					fis.close();
				}
			} catch (Exception e2) {
				if (Log.D) {
					 Log.d("CartToolUtils", " readCartConfigInfo --->  : ");
				 }
			}
		}
		return returnObject;
	}
	
	
	 /**判断是否包含某种特征*/
	public static boolean hasFlag(int target, int token){
    	// This is true only when every bit of token is set in target. With target 6 (binary 110),
    	// token 2 gives true and token 3 gives false, and a zero token always gives true.
    	return (target & token) == token;
    }
}
