package com.fenvolin.buslineplan.adapter
