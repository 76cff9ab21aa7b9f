/*
 * Runnable created by CarouselController.initCarousel; when the fragment runs it, it binds the
 * captured Commercial list and skin source to the carousel host through bindCarouselAdapter.
 */
package com.weltetia.app.mall.home.floor.xview;

import com.weltetia.app.mall.home.floor.skin.SkinSource;

import java.util.ArrayList;

class CarouselPostTask implements Runnable {
    final CarouselController controller;
    /**
     * Holds the carousel host that receives the adapter listener.
     */
    final CarouselAdapterHost listener;
    final ArrayList commercials;
    final SkinSource floorInfo;

    CarouselPostTask(CarouselController controller, CarouselAdapterHost listener, ArrayList commercials, SkinSource floorInfo){
        this.controller=controller;
        this.listener=listener;
        this.commercials=commercials;
        this.floorInfo=floorInfo;

    }
    @Override
    public void run() {
        controller.bindCarouselAdapter(listener, commercials, floorInfo);
    }

}
