/*
 * TypeEvaluator that interpolates two float arrays linearly, element by element, so an animator
 * can animate several floats together.
 */
package com.weltetia.app.mall.home.floor.animation;

import android.animation.TypeEvaluator;

/**
 * float数组插值计算器
 */
public class FloatArrayEvaluator implements TypeEvaluator<float[]> {
	private float[] reusableResult; //结果变量


	@Override
	public float[] evaluate(float fraction, float[] startValue, float[] endValue) {
		float[] result = reusableResult;
		//初始化结果
		if(reusableResult == null){
			result = new float[startValue.length];
		}
		//中间值
		for(int i = 0; i < result.length; i++){
			// Each element moves a fraction of the way from start to end: at fraction 0.25, [0,4]
			// to [8,4] gives [2,4]; endValue must be at least as long as startValue.
			result[i] = startValue[i] + (endValue[i] - startValue[i]) * fraction;
		}
		return result;
	}
}
