/*
 * Run-time method annotation whose clickIntervals default
 * SingleClickAopHolder.proceedIfNotRepeated reads by reflection to drop repeated clicks.
 */
package c.m.a.aop;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD) //可用到哪里
@Retention(RetentionPolicy.RUNTIME) //表明注解怎么生效
public @interface SingleClick
{

    //以下为给注解定义的参数

    //两次点击按钮之间的间隔，默认2000毫秒
    long clickIntervals() default 2 * 1000;
}
