/*
 * Builds every way of choosing combineCount items from a list, all in the constructor, and keeps
 * them as a list of lists. A bit set marks the chosen positions. combine starts with the lowest
 * positions set, records each selection through printAll and advances with moveNext until no next
 * selection exists. For example, [a,b,c] choosing 2 gives [a,b], [a,c], [b,c].
 */
package com.jd.lottery.lib.tools.utils;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.List;

public class Combination {

	private List mResult;
	
	public Combination(List sourceList, int combineCount)
	{
		mResult = new ArrayList();  
		combine(sourceList.toArray(), combineCount);
	}
	
	/**
     * 组合算法
     * @param objs
     */    
    private void combine(Object[] objs, int takeOut) {    
        int len = objs.length;
        // 无法进行组合  
        if (len < takeOut) {
        	// Asking for more items than exist leaves the result empty. Choosing zero yields a
        	// single empty list.
        	return;
        }    
        BitSet bitSet = new BitSet(len);  
        // 标示选中的元素  
        for (int i = 0; i < takeOut; i++) {  
            bitSet.set(i, true);  
        }  
        do {  
            printAll(objs, bitSet);    
        } while (moveNext(bitSet, len));    
    }    
    
    /**
     * 从低位找到第一个1,再找到其后的第一个0,
     * 把这个0置为1,并把这段连续的1中其余的1移到最低位
     * @param set  
     * @param len  
     * @return 是否还有下一个组合
     */    
    private boolean moveNext(BitSet set, int len) {    
        // 标志位, 当找到后更改此值为TRUE  
        boolean find = false;  
        // 找到最低位的1
        int index = -1;    
        // BitSet.get past the last set bit returns false, so when no bit is set index ends at len.
        while (index < len) {
            ++index;
            if (set.get(index)) {
                break;
            }
        }
        if (index < len) {    
            // 查找1(选取元素)之后第一个0(未选取元素)的位置  
            int end = index;  
            while (end < len) {
            	++end;
            	if ( !set.get(end) ) {
                	break;
            	}
            }
            if (end < len) {
                // setBits is the length of the run of ones. All but one go back to the lowest
                // positions, and one moves to end. From {0,1} with len 3: the run is 0..1 and end
                // is 2, giving {0,2}.
                int setBits = end - index;    
                // 将这段连续的1清零
                for (int i = index; i < end; ++i) {
                	set.set(i, false);
                }
                // 将其余的"1"移到最低位  
                for (int i = 0; i < setBits - 1; ++i) {
                	set.set(i);
                }
                
                set.set(end);
                find = true;
            }
        }  
        
        // Returns false once the highest run reaches the last position, as with {1,2} when len is
        // 3.
        return find;  
    }    
    
    private void printAll(Object[] objs, BitSet bitSet) {  
        List list = new ArrayList();  
        for (int i = 0; i < objs.length; ++i) {
        	if ( bitSet.get(i)) {
        		list.add(objs[i]); 
        	}
        }
        mResult.add(list);
    }
    
	public List getCombList()
	{
		return mResult;
	}
}
