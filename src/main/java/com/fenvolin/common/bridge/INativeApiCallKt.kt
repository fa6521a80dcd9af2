package com.fenvolin.common.bridge
