/*
 * Carries one transit route plan and its steps between Android components as Parcelables. On each
 * class, setOriginalData stores the map SDK object and copies selected values out of it, while
 * callers fill in the remaining fields. Each class writes its fields to a Parcel in a fixed order,
 * and its Parcel constructor reads them back in that same order. Each class also exposes a static
 * CREATOR that is used for unparceling.
 */
package com.fenvolin.buslineplan.model

import android.os.Parcel
import android.os.Parcelable
import com.amap.api.services.route.BusPath
import com.amap.api.services.route.BusStep
import com.amap.api.services.route.Doorway
import com.amap.api.services.route.RouteBusWalkItem

/**
 * 路线规划的结果
 */
class LinePlanInfo : Parcelable {
    /**
     * 耗时
     */
    var duration: Long = 0
    /**
     * 花费(价格)
     */
    var cost: Float = 0.toFloat()
    /**
     * 公交距离(路径中公交路段的长度)
     */
    var busDistance: Float = 0.toFloat()
    /**
     * 步行距离(路径中步行路段的长度)
     */
    var walkDistance: Float = 0.toFloat()
    /**
     * 是否为夜班车
     */
    var isNightBus: Boolean = false
    /**
     * 路线规划的步骤
     */
    var steps: MutableList<LinePlanStepInfo>? = null
    /**
     * 原始数据（获取此实例的时候的原始数据）
     */
    var originalData: BusPath? = null//换乘路线数据
        /**
         * The setter is renamed on the JVM because its default name would clash with the public
         * setOriginalData(BusPath) below, so outside code assigns the value through that method.
         */
        @JvmName("assignOriginalData") private set
    /**
     * 此换乘路线的公交站台总数，计算公式为换乘步骤中所有公交路段的所有站台数之和
     */
    var totalBusStopCount: Int = 0
    /**
     * This flag is neither copied by setOriginalData nor computed here; it is only carried through
     * the parcel.
     */
    var isFastest: Boolean = false

    /**
     * 设置原始数据，并从中同步花费、夜班车、耗时和距离
     *
     * @param originalData
     */
    fun setOriginalData(originalData: BusPath) {
        // Only the path and its summary values are copied here; steps and totalBusStopCount keep
        // their current values and must be set separately.
        this.originalData = originalData
        this.cost = originalData.cost
        this.isNightBus = originalData.isNightBus
        this.duration = originalData.duration
        this.busDistance = originalData.busDistance
        this.walkDistance = originalData.walkDistance
    }


    /**
     * 路线规划的步骤
     */
    class LinePlanStepInfo : Parcelable {
        /**
         * 原始数据（获取此实例的时候的原始数据）
         */
        var originalData: BusStep?=null
            /**
             * Renamed for the same clash as the outer originalData, in this case with
             * setOriginalData(BusStep).
             */
            @JvmName("assignOriginalData") private set


        /**
         * 类型
         */
        var stepType: Int = 0


        /**
         * 名称
         */
        var stepName: String? = null


        /**
         * 入口
         *
         * 在公交路段中，指该路段的上车地点<br></br>
         * 在行走步行路段中，指该路段的起始地点<br></br>
         * 在出租车路段中，指该路段出租车的乘车地点
         */
        var entrance: Doorway? = null
            set

        /**
         * 出口
         *
         * 在公交路段中，指该路段的下车地点<br></br>
         * 在行走步行路段中，指该路段的终止地点<br></br>
         * 在出租车路段中，指该路段出租车的下车地点
         */
        var exit: Doorway? = null
            set


        /**
         * 要乘坐的公交的起点站
         */
        var depName: String? = null


        /**
         * 要乘坐的公交的终点站
         */
        var arrName: String? = null


        /**
         * 步骤是否是第一个
         */
        var isFirst: Boolean = false
        /**
         * 步骤是否是最后一个
         */
        var isLast: Boolean = false


        /**
         * 步骤的步行路段详情
         */
        var walk: RouteBusWalkItem? = null
            set

        /**
         * 设置原始数据，并从中同步入口、出口和步行路段
         *
         * @param originalData
         */
        fun setOriginalData(originalData: BusStep) {
            // stepType, stepName, depName, arrName and the first and last flags are not taken from
            // the step, so callers must set them.
            this.originalData = originalData
            this.entrance = originalData.entrance
            this.exit = originalData.exit
            this.walk = originalData.walk
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The field order here must stay identical to the reads in the Parcel constructor.
         * Booleans are written as bytes, 1 for true and 0 for false, and read back as nonzero
         * checks.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeParcelable(this.originalData, flags)
            dest.writeInt(this.stepType)
            dest.writeString(this.stepName)
            dest.writeParcelable(this.entrance, flags)
            dest.writeParcelable(this.exit, flags)
            dest.writeString(this.depName)
            dest.writeString(this.arrName)
            dest.writeByte((if (this.isFirst) 1 else 0).toByte())
            dest.writeByte((if (this.isLast) 1 else 0).toByte())
            dest.writeParcelable(this.walk, flags)
        }


        /**
         * Reads the fields in exactly the order they were written. Each nested Parcelable is
         * loaded with its own class's loader so its class can be found.
         */
        protected constructor(parcel: Parcel) {
            this.originalData = parcel.readParcelable<BusStep>(BusStep::class.java.classLoader)
            this.stepType = parcel.readInt()
            this.stepName = parcel.readString()
            this.entrance = parcel.readParcelable<Doorway>(Doorway::class.java.classLoader)
            this.exit = parcel.readParcelable<Doorway>(Doorway::class.java.classLoader)
            this.depName = parcel.readString()
            this.arrName = parcel.readString()
            this.isFirst = parcel.readByte().toInt() != 0
            this.isLast = parcel.readByte().toInt() != 0
            this.walk = parcel.readParcelable<RouteBusWalkItem>(RouteBusWalkItem::class.java.classLoader)
        }

        /**
         * Leaves every field at its default for callers to fill in.
         */
        constructor() {


        }

        /**
         * These are the values for stepType; nothing here checks that stepType holds one of them.
         */
        companion object {
            /**
             * 类型：公交
             */
            const val BUS: Int = 1
            /**
             * 类型：地铁
             */
            const val SUBWAY: Int = 2
            /**
             * 类型：火车
             */
            const val RAILWAY: Int = 3
            /**
             * 类型：出租车
             */
            const val TAXI: Int = 4
            /**
             * 类型：步行
             */
            const val WALK: Int = 5


            @JvmField
            val CREATOR: Parcelable.Creator<LinePlanStepInfo> = object : Parcelable.Creator<LinePlanStepInfo> {
                override fun createFromParcel(source: Parcel): LinePlanStepInfo {
                    return LinePlanStepInfo(source)
                }

                // Only allocates the array; its entries stay null until the caller fills them.
                override fun newArray(size: Int): Array<LinePlanStepInfo?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.duration)
        dest.writeFloat(this.cost)
        dest.writeFloat(this.busDistance)
        dest.writeFloat(this.walkDistance)
        dest.writeByte((if (this.isNightBus) 1 else 0).toByte())
        // A null steps list is written as length -1, which createTypedArrayList reads back as
        // null, so null and empty lists stay distinct after the round trip.
        dest.writeTypedList<LinePlanStepInfo>(this.steps)
        dest.writeParcelable(this.originalData, flags)
        dest.writeInt(this.totalBusStopCount)
        dest.writeByte((if (this.isFastest) 1 else 0).toByte())
    }

    /**
     * Must mirror writeToParcel field by field, because a read out of order would shift every
     * later value.
     */
    protected constructor(parcel: Parcel) {
        this.duration = parcel.readLong()
        this.cost = parcel.readFloat()
        this.busDistance = parcel.readFloat()
        this.walkDistance = parcel.readFloat()
        this.isNightBus = parcel.readByte().toInt() != 0
        this.steps = parcel.createTypedArrayList(LinePlanStepInfo.CREATOR)
        this.originalData = parcel.readParcelable<BusPath>(BusPath::class.java.classLoader)
        this.totalBusStopCount = parcel.readInt()
        this.isFastest = parcel.readByte().toInt() != 0
    }

    /**
     * Leaves every field at its default, to be filled through setOriginalData and the setters.
     */
    constructor() {


    }

    companion object {
        private const val serialVersionUID = 176775274335882497L


        @JvmField
        val CREATOR: Parcelable.Creator<LinePlanInfo> = object : Parcelable.Creator<LinePlanInfo> {
            override fun createFromParcel(source: Parcel): LinePlanInfo {
                return LinePlanInfo(source)
            }

            override fun newArray(size: Int): Array<LinePlanInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
