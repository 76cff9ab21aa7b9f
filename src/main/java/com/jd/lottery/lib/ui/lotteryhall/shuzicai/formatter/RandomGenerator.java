/*
 * Declares four raw-List random-bet overloads that differ only in how many int arguments they
 * take.
 */
package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

import java.util.List;

/**
 * 产生随机注码的接口
 */
public interface RandomGenerator {
	public abstract List random(int num);
	
	public abstract List random(int num, int blue_size);

	public abstract List random();

	List random(int i, int redNum, int blueNum);

}
