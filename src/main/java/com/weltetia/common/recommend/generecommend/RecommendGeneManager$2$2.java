package com.weltetia.common.recommend.generecommend;
