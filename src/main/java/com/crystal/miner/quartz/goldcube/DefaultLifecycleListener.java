package com.crystal.miner.quartz.goldcube;

/**
 * 默认的生命周期监听
 *
 */
public class DefaultLifecycleListener extends LifecycleListener {

}
